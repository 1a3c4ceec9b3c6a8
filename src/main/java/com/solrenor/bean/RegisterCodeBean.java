package com.solrenor.bean;

/**
 * Reply of the SMS code request on the register, find-password and change-phone screens:
 * only resmsg is read.
 */
public class RegisterCodeBean extends MessageBean {
}
