package com.solrenor.bean;

/**
 * Reply of the SMS code request: only resmsg is read.
 */
public class CodeBean extends MessageBean {
}
