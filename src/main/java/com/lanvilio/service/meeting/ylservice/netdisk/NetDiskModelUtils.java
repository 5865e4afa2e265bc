/*
 * Converts SDK net-disk URL objects into UI-side entities: the top-level url is copied, and each
 * sub-url becomes a UrlEntity whose SDK network-type code is mapped onto UrlNetworkType.
 */
package com.lanvilio.service.meeting.ylservice.netdisk;

import com.lanvilio.aqua.annotation_file.NetDiskUrl;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlNetworkType;

/**
 * SDK 模型转化为 UI 模型
 */
public class NetDiskModelUtils {
    public static UrlEntities convert(NetDiskUrls sdkUrls) {
        UrlEntities uiUrls = new UrlEntities();
        uiUrls.setUrl(sdkUrls.getUrl());
        // Each item is appended to the new object's list in SDK order, so positions match the SDK
        // list.
        for (NetDiskUrl sdkUrl : sdkUrls.getUrls()) {
            uiUrls.getList().add(convert(sdkUrl));
        }
        return uiUrls;
    }

    public static UrlEntity convert(NetDiskUrl url) {
        UrlEntity uiUrl = new UrlEntity();
        uiUrl.setType(convertNetworkType(url.getNetworkType()));
        uiUrl.setUrl(url.getUrl());
        return uiUrl;
    }

    @UrlNetworkType
    public static int convertNetworkType(int sdkNetworkType) {
        // SDK network type: 1 = intranet, 2 = extranet
        switch (sdkNetworkType) {
            case 1:
                return UrlNetworkType.Intranet;
            case 2:
                return UrlNetworkType.Extrane;
            // Any code other than 1 or 2, such as 0 or 5, falls back to All, meaning usable on
            // both intranet and public network.
            default:
                return UrlNetworkType.All;
        }
    }
}
