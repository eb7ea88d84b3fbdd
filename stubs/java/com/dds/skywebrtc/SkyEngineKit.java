// Stand-in for skywebrtc's SkyEngineKit (com.dds.skywebrtc). The WebRTC engine is not rebuilt:
// this keeps the signalling bridge it is given.
package com.dds.skywebrtc;

import com.dds.skywebrtc.inter.ISkyEvent;

public class SkyEngineKit {
    private static SkyEngineKit instance;
    private final ISkyEvent event;

    private SkyEngineKit(ISkyEvent event) {
        this.event = event;
    }

    public static void init(ISkyEvent event) {
        instance = new SkyEngineKit(event);
    }

    public static SkyEngineKit Instance() {
        return instance;
    }

    public ISkyEvent getEvent() {
        return event;
    }
}
