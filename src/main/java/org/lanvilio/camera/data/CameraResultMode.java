package org.lanvilio.camera.data;

/**
 * The result of a camera service operation.
 */
public class CameraResultMode {
    private int code;
    private String info;

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "CameraResultMode{" +
                "code=" + code +
                ", info=" + info +
                '}';
    }
}
