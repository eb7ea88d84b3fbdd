// Stand-in for skywebrtc's event interface (com.dds.skywebrtc.inter): the signalling bridge the
// app hands the engine. The app's VoipEvent declares what it sends.
package com.dds.skywebrtc.inter;

public interface ISkyEvent {
}
