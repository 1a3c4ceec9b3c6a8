package com.solrenor.bean;

/**
 * Reply of logging in: resmsg, userId and userStatus (the role, "1" borrower, "2" agent).
 */
public class LoginUserBean extends RegisterBean {
}
