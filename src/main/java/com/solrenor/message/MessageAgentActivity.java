package com.solrenor.message;

/**
 * 我的消息 of an agent (AgentHome, AgentCententCen): the same list as the borrower's MessageActivity,
 * since messages are kept per user; an agent's hold the demands entrusted to them and the private
 * messages of borrowers and peers.
 */
public class MessageAgentActivity extends MessageActivity {
}
