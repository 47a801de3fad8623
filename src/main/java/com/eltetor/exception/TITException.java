/*
 * Checked exception thrown by the framework layer, with optional detail text.
 */
package com.eltetor.exception;

/**
 * 框架层的异常
 */
public class TITException extends Exception {

    public TITException() {
    }

    public TITException(String detailMessage) {
        super(detailMessage);
    }
}
