/*
 * Static converters between the native netdisk models and the app's data entities, plus
 * switch-based mappings for status, file type and network type codes. The entity converters handle
 * a null top-level input by returning an empty result. Each URL is converted through
 * convert(NetDiskUrl), which the list converters call for every element.
 */
package com.lanvilio.netdisk;

import com.lanvilio.aqua.annotation_file.NetDiskFileType;
import com.lanvilio.aqua.annotation_file.NetDiskFileUrls;
import com.lanvilio.aqua.annotation_file.NetDiskUrl;
import com.lanvilio.aqua.annotation_file.NetDiskUrls;
import com.lanvilio.netdisk.data.AnnotationFileUrlEntity;
import com.lanvilio.netdisk.data.NetDiskLoginUrlStatusEntity;
import com.lanvilio.netdisk.data.UrlEntities;
import com.lanvilio.netdisk.data.UrlEntity;

import java.util.ArrayList;
import java.util.List;

public class NetDiskModelUtils {

    public static UrlEntities convert(NetDiskUrls netDiskUrl) {
        UrlEntities urlEntities = new UrlEntities();
        // A null input yields a new UrlEntities with no url set and nothing added to its list.
        if (netDiskUrl == null) {
            return urlEntities;
        }
        urlEntities.setUrl(netDiskUrl.getUrl());
        ArrayList<NetDiskUrl> urlList = netDiskUrl.getUrls();
        for (NetDiskUrl url : urlList) {
            UrlEntity entity = convert(url);
            urlEntities.getList().add(entity);
        }
        return urlEntities;
    }

    public static UrlEntity convert(NetDiskUrl netDiskUrl) {
        UrlEntity urlEntity = new UrlEntity();
        urlEntity.setType(NetDiskModelUtils.convertNetworkType(netDiskUrl.getNetworkType()));
        urlEntity.setUrl(netDiskUrl.getUrl());
        return urlEntity;
    }

    public static ArrayList<AnnotationFileUrlEntity> convertFileUrl(ArrayList<NetDiskFileUrls> netDiskFileUrlsList) {
        ArrayList<AnnotationFileUrlEntity> list = new ArrayList<>();
        if (netDiskFileUrlsList == null) {
            return list;
        }
        for (NetDiskFileUrls netDiskFileUrls : netDiskFileUrlsList) {
            AnnotationFileUrlEntity annotationFileUrlEntity = new AnnotationFileUrlEntity();
            annotationFileUrlEntity.setFileType(convertNetFileType(netDiskFileUrls.getFileType()));
            ArrayList<UrlEntity> urlList = new ArrayList<>();
            for (NetDiskUrl netDiskUrl : netDiskFileUrls.getUrls()) {
                UrlEntity urlEntity = convert(netDiskUrl);
                urlList.add(urlEntity);
            }
            annotationFileUrlEntity.setUrls(urlList);
            list.add(annotationFileUrlEntity);
        }
        return list;
    }

    /**
     * Maps 0, 1, 2 and 3 to CLOSE, GETTING, WAITINGSAN and CONFIRMED; every other value also falls
     * back to CLOSE.
     */
    public static String convertNetDiskLoginUrlStatus(int status) {
        switch (status) {
            case 0:
                return NetDiskLoginUrlStatusEntity.CLOSE;
            case 1:
                return NetDiskLoginUrlStatusEntity.GETTING;
            case 2:
                return NetDiskLoginUrlStatusEntity.WAITINGSAN;
            case 3:
                return NetDiskLoginUrlStatusEntity.CONFIRMED;
        }
        return NetDiskLoginUrlStatusEntity.CLOSE;
    }

    /**
     * Reverses the order of the three known codes: 0 becomes 2, 1 stays 1, and 2 becomes 0. Any
     * other value also becomes 2. The switch unboxes the Integer, so it must not be null.
     */
    public static NetDiskFileType.Data revertFileType(Integer fileType) {
        switch (fileType) {
            case 0:
                return new NetDiskFileType.Data(2);
            case 1:
                return new NetDiskFileType.Data(1);
            case 2:
                return new NetDiskFileType.Data(0);
        }
        return new NetDiskFileType.Data(2);
    }

    /**
     * Keeps input order, so [0, 2] becomes Data(2), Data(0). The list must be non-null because
     * isEmpty is called on it, and an empty list returns an empty result.
     */
    public static ArrayList<NetDiskFileType.Data> revertFileTypeList(List<Integer> fileType) {
        ArrayList<NetDiskFileType.Data> list = new ArrayList<>();
        if (fileType.isEmpty()) {
            return list;
        }
        for (Integer type : fileType) {
            NetDiskFileType.Data entity = revertFileType(type);
            list.add(entity);
        }
        return list;
    }


    /**
     * Passes 1, 2 and 3 through unchanged and turns every other value into 0; for example, 5 gives
     * 0.
     */
    public static int convertNetFileType(int fileType) {
        switch (fileType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    /**
     * Passes 1 and 2 through unchanged and turns every other value into 0.
     */
    public static int convertNetworkType(int networkType) {
        switch (networkType) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }
}
