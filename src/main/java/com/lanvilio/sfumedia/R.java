package com.lanvilio.sfumedia;

public final class R {

    private R(){

    }


}
