/*
 * Serializable holder for one error's code, description and display flag, read and replaced
 * through plain getters and setters. The strings start empty and the flag starts false, so a fresh
 * instance never returns null.
 */
package com.belbevel.android.payment.model.response.bank;

import java.io.Serializable;

import app.helpers.ViewHelper;

public class ErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode = "";
    private String errorDesc = "";
    /**
     * The flag is a boxed Boolean, so setErrorDisplay(null) is accepted and getErrorDisplay then
     * returns null, which throws if unboxed into a boolean.
     */
    private Boolean errorDisplay = false;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public Boolean getErrorDisplay() {
        return errorDisplay;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setErrorDisplay(Boolean errorDisplay) {
        this.errorDisplay = errorDisplay;
    }

    @Override
    public String toString() {
        // Renders all three fields in declaration order after an "Error [" prefix.
        return ViewHelper.newBuilder("Error [errorCode=").append(errorCode).append(", errorDesc=").append(errorDesc).append(", errorDisplay=").append(errorDisplay).append("]").toString();
    }

}
