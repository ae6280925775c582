/*
 * Holds an int type code and an optional payload; neither field has a setter, and the one-argument
 * constructor leaves data null.
 */
package com.taldavio.utils;

/**
 * EventBus 事件载体：事件类型码 + 可选数据
 */
public class EventManager<T> {
    private int type;
    private T data;

    public EventManager(int type) {
        this.type = type;
    }

    public EventManager(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
