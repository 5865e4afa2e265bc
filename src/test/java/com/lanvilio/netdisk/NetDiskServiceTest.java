package com.lanvilio.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.netdisk.data.AnnotationFileUrlEntity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.netdisk.INetDiskService;
import com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity.UrlEntities;
import com.lanvilio.service.meeting.ylservice.netdisk.login.entity.NetDiskLoginUrlStatusEntity;
import com.lanvilio.service.meeting.ylservice.netdisk.login.listener.NetDiskAccountListener;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowNetDiskAccount;

/**
 * J156: the cloud disk is signed in by scanning its link, shown as a QR code; a whiteboard saved there loads back into another one, and
 * nothing is saved before the sign-in; the host app gets the disk's page and a board's share links once signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiskServiceTest {
    private final List<Object> results = new ArrayList<>();

    private <T> CallBack<T, BizCodeModel> record() {
        return new CallBack<T, BizCodeModel>() {
            @Override
            public void onSuccess(T value) {
                results.add(value == null ? "ok" : value);
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add(code.getBizCode());
            }
        };
    }

    @Test
    public void aWhiteboardSavedOnTheCloudDiskLoadsBack() throws Exception {
        AnnotateService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
        channel.openWhiteboard(null);
        AppStart.idle();
        int board = channel.getAnnotationId();
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);

        INetDiskService netDisk = ServiceManager.getNetDiskService();
        netDisk.getAnnotationFileHandler().saveAnnotationFileToNetDisk(board, record());
        AppStart.idle();
        assertEquals(List.of(900401), results);

        List<String> events = new ArrayList<>();
        netDisk.addNetDiskAccountListener(new NetDiskAccountListener() {
            @Override
            public void onWaitingScan(UrlEntities urls) {
                events.add("scan " + urls.getUrl());
            }

            @Override
            public void onConfirmed() {
                events.add("confirmed");
            }
        });
        netDisk.getNetDiskAccountHandler().openNetDiskLoginUrlWithType("disk");
        AppStart.idle();
        String link = netDisk.getNetDiskAccountHandler().getNetDiskLoginUrl();
        assertEquals(List.of("scan " + link), events);
        // the link is shown as a QR code through the phone's landing page
        netDisk.getQRCodeHandler().transformUrl(link, record());
        AppStart.idle();
        assertEquals("https://meeting.example.test/qrcode?url=" + URLEncoder.encode(link, StandardCharsets.UTF_8), results.get(1));
        assertTrue(ShadowNetDiskAccount.scan());
        AppStart.idle();
        assertEquals("confirmed", events.get(1));
        assertEquals(NetDiskLoginUrlStatusEntity.CONFIRMED, netDisk.getNetDiskAccountHandler().getNetDiskLoginUrlStatus());

        netDisk.getAnnotationFileHandler().saveAnnotationFileToNetDisk(board, record());
        AppStart.idle();
        String url = ((UrlEntities) results.get(2)).getUrl();
        channel.closeWhiteboard(null);
        AppStart.idle();
        channel.openWhiteboard(null);
        AppStart.idle();
        int other = channel.getAnnotationId();
        netDisk.getAnnotationFileHandler().loadAnnotationFromNetDiskFile(other, url, record());
        AppStart.idle();
        assertEquals("ok", results.get(3));
        assertEquals(2, AnnotateService.INSTANCE.getRender().getTotalSubPageCount(other));
        channel.closeWhiteboard(null);
        netDisk.getNetDiskAccountHandler().closeNetDiskLoginUrl();
        AppStart.idle();
    }
    @Test
    public void theDiskPageAndABoardsShareLinksComeOnceSignedIn() throws Exception {
        AnnotateService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
        channel.openWhiteboard(null);
        AppStart.idle();
        int board = channel.getAnnotationId();
        INetDiskManager disk = NetDiskManager.getInstance();
        disk.getNetDiskAnnotationFileUrl(record());
        disk.getAnnotationFileShareUrl(board, new ArrayList<>(List.of(0, 1)), record());
        AppStart.idle();
        assertEquals(List.of(900401, 900401), results);

        disk.openNetDiskLoginUrlWithType("disk");
        AppStart.idle();
        assertTrue(disk.getNetDiskLoginUrl().startsWith("http://127.0.0.1/netdisk/login?type=disk"));
        assertTrue(ShadowNetDiskAccount.scan());
        AppStart.idle();
        disk.getNetDiskAnnotationFileUrl(record());
        disk.getAnnotationFileShareUrl(board, new ArrayList<>(List.of(0, 1)), record());
        AppStart.idle();
        assertFalse(((com.lanvilio.netdisk.data.UrlEntities) results.get(2)).getUrl().isEmpty());
        // One link per file type asked for.
        List<AnnotationFileUrlEntity> links = (List<AnnotationFileUrlEntity>) results.get(3);
        assertEquals(2, links.size());
        assertFalse(links.get(0).getUrls().get(0).getUrl().equals(links.get(1).getUrls().get(0).getUrl()));
        channel.closeWhiteboard(null);
        disk.closeNetDiskLoginUrl();
        AppStart.idle();
    }
}
