package com.lanvilio.ipc;

import java.util.Arrays;

/**
 * One cross-process call as YLIPC sends it in JSON: the request type
 * ({@link YLServiceManager#TYPE_GET} or {@link YLServiceManager#TYPE_INVOKE}), the {@link ClassId}
 * of the service class, the method name and the parameters.
 */
public class RequestBean {
    private int type;
    private String className;
    private String methodName;
    private RequestParameter[] requestParameters;

    public RequestBean(int type, String className, String methodName, RequestParameter[] requestParameters) {
        this.type = type;
        this.className = className;
        this.methodName = methodName;
        this.requestParameters = requestParameters;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public RequestParameter[] getRequestParameters() {
        return requestParameters;
    }

    @Override
    public String toString() {
        return "RequestBean{" +
                "type=" + type +
                ", className='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", requestParameters=" + Arrays.toString(requestParameters) +
                '}';
    }
}
