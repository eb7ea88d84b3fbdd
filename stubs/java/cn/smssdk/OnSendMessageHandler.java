// Stand-in for SMSSDK's OnSendMessageHandler (cn.smssdk): a type the callers hold, never filled.
package cn.smssdk;

public interface OnSendMessageHandler {
}
