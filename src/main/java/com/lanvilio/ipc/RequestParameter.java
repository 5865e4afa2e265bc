package com.lanvilio.ipc;

/**
 * One parameter of a cross-process call: the class name of its value and the value in JSON.
 */
public class RequestParameter {
    private String parameterClassName;
    private String parameterValue;

    public RequestParameter(String parameterClassName, String parameterValue) {
        this.parameterClassName = parameterClassName;
        this.parameterValue = parameterValue;
    }

    public String getParameterClassName() {
        return parameterClassName;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    @Override
    public String toString() {
        return "RequestParameter{" +
                "parameterClassName='" + parameterClassName + '\'' +
                ", parameterValue='" + parameterValue + '\'' +
                '}';
    }
}
