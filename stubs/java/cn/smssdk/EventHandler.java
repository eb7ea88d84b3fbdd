// Stand-in for SMSSDK's EventHandler (cn.smssdk): receives the outcome of an SMSSDK call.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
