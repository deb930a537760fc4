package com.lanratra.musicservice.event;

/**
 * An EventBus event: a code from EventCode and the data that goes with it.
 */
public class EventMessage {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
