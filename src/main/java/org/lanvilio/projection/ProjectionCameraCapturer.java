/*
 * Adapts a camera2 projection session to a WebRTC-style capturer: initialize stores the surface
 * helper, whose handler thread is the camera thread, and startCapture marks a session as opening
 * and posts its creation there. The creation callback and session events run on that camera thread
 * and update the shared state under stateLock: the current session, the opening flag, retry count
 * and statistics. Failed opens are retried after 500 ms until the attempts run out, and a
 * UI-thread runnable reports an error if creation takes longer than the timeout. Frames from the
 * current session go to the capturer observer. stopCapture waits on stateLock until opening ends,
 * then posts the session's stop to the camera thread.
 */
package org.lanvilio.projection;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.lanvilio.webrtc.CapturerObserver;
import org.lanvilio.webrtc.ISurfaceHelper;
import org.lanvilio.webrtc.VideoFrame;

/**
 * 虚拟摄像手的实现
 */
public class ProjectionCameraCapturer implements ProjectionVideoCapture {
    private static final String TAG = "ProjectionCameraCapturer";
    private static final int MAX_OPEN_CAMERA_ATTEMPTS = 3;
    private static final int OPEN_CAMERA_DELAY_MS = 500;
    private static final int OPEN_CAMERA_TIMEOUT = 60000;
    /**
     * Either the caller's handler or a fallback whose onCameraError clears the opening flag on the
     * camera thread.
     */
    private final ProjectionVideoCapture.CameraEventsHandler eventsHandler;
    private final Handler uiThreadHandler;
    /**
     * Posted on the UI thread by createSessionInternal and removed by onDone, onFailure and
     * onCameraDisconnected; if it fires, it reports an error through eventsHandler.
     */
    private final Runnable openCameraTimeoutRunnable;
    /**
     * Guards the session state, and is also the monitor that stopCapture waits on while a session
     * is opening.
     */
    private final Object stateLock;

    private ProjectionVideoCapture.CameraSwitchHandler switchEventsHandler;
    /**
     * Set only by a successful create callback and cleared by stopCapture; events from any other
     * session are logged and ignored.
     */
    private ProjectionCameraSession currentSession;
    private String cameraName;  //需要用camera2 获取 该  string
    private CameraManager cameraManager;
    private Context applicationContext;
    private CapturerObserver capturerObserver;
    private ISurfaceHelper surfaceHelper;
    private Handler cameraThreadHandler;
    /**
     * Set to 3 by startCapture and decremented per failed open.
     */
    private int openAttemptsRemaining;
    /**
     * Reset on each successful open so that onFirstFrameAvailable fires once per session.
     */
    private boolean firstFrameObserved;
    private IProjectionSession.CreateProjectionSessionCallback createSessionCallback;
    private IProjectionSession.Events cameraSessionEventsHandler;
    /**
     * True from startCapture until an open succeeds, finally fails, a session closes, or
     * closeProjectionCameraSessionOpeningState runs.
     */
    private boolean sessionOpening;
    private ProjectionVideoCapture.ProjectionStatistics cameraStatistics;
    //私有变量
    private int width, height, framerate;

    /**
     * Computed only by ylSetFramerate.
     */
    private long minRenderPeriodNs; //1s/framerate
    private long nextFrameTimeNs;
    /**
     * Holds the session built by the latest createCameraSession call, which may still be opening,
     * unlike currentSession; setFrameRate talks to this one.
     */
    private ProjectionCameraSession mProjectionCameraSession;

    //这里构建出来的 需要持有 session

    protected void createCameraSession(IProjectionSession.CreateProjectionSessionCallback createSessionCallback,
                                       IProjectionSession.Events events, Context applicationContext, ISurfaceHelper surfaceHelper,
                                       String cameraName, int width, int height, int framerate) {
        // Runs on the camera thread; the session reports back through the callback and events
        // passed in here.
        mProjectionCameraSession = ProjectionCameraSession.createCameraSession(
                createSessionCallback,
                events,
                applicationContext,
                cameraManager,
                surfaceHelper,
                cameraName,
                width,
                height,
                framerate);
    }

    /**
     * Builds the callbacks, resolves the events handler, and checks the id against the
     * enumerator's devices. It throws only when the device list is empty; an unknown id is only
     * logged.
     */
    public ProjectionCameraCapturer(Context c, String id,
                                    ProjectionVideoCapture.CameraEventsHandler handler, ProjectionCameraEnumerator enumerator) {
        this.createSessionCallback = new IProjectionSession.CreateProjectionSessionCallback() {
            public void onDone(IProjectionSession session) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                YLog.d(TAG, "Create session done");
                ProjectionCameraCapturer.this.uiThreadHandler.removeCallbacks(ProjectionCameraCapturer.this.openCameraTimeoutRunnable);
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    // The observer hears of success before the session becomes current, all under
                    // the lock.
                    ProjectionCameraCapturer.this.capturerObserver.onCapturerStarted(true);
                    ProjectionCameraCapturer.this.sessionOpening = false;
                    ProjectionCameraCapturer.this.currentSession = (ProjectionCameraSession) session;
                    ProjectionCameraCapturer.this.cameraStatistics = new ProjectionVideoCapture.ProjectionStatistics(ProjectionCameraCapturer.this.surfaceHelper, ProjectionCameraCapturer.this.eventsHandler, ("-cameraId-" + cameraName));
                    ProjectionCameraCapturer.this.firstFrameObserved = false;
                    // Wakes a stopCapture call that is waiting for the open to finish.
                    ProjectionCameraCapturer.this.stateLock.notifyAll();
                }
            }

            public void onFailure(IProjectionSession.FailureType failureType, String error) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                ProjectionCameraCapturer.this.uiThreadHandler.removeCallbacks(ProjectionCameraCapturer.this.openCameraTimeoutRunnable);
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    ProjectionCameraCapturer.this.capturerObserver.onCapturerStarted(false);
                    // With 3 attempts from startCapture: the first failure leaves 2 and retries,
                    // the second leaves 1 and retries, and the third leaves 0 and gives up, so
                    // there are three opens in total.
                    ProjectionCameraCapturer.this.openAttemptsRemaining--;
                    if (ProjectionCameraCapturer.this.openAttemptsRemaining <= 0) {
                        YLog.w(ProjectionCameraCapturer.TAG, "Opening camera failed, passing: " + error);
                        ProjectionCameraCapturer.this.sessionOpening = false;
                        // Giving up ends the opening state, so waiters in stopCapture can go on; a
                        // disconnect and other failures are reported to different callbacks.
                        ProjectionCameraCapturer.this.stateLock.notifyAll();
                        if (failureType == IProjectionSession.FailureType.DISCONNECTED) {
                            ProjectionCameraCapturer.this.eventsHandler.onCameraDisconnected();
                        } else {
                            ProjectionCameraCapturer.this.eventsHandler.onCameraError(error);
                        }
                    } else {
                        YLog.w(ProjectionCameraCapturer.TAG, "Opening camera failed, retry: " + error);
                        // The retry reposts the timeout and the creation, here 500 ms later.
                        ProjectionCameraCapturer.this.createSessionInternal(500);
                    }
                }
            }
        };
        this.cameraSessionEventsHandler = new IProjectionSession.Events() {
            public void onCameraOpening() {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    // onCameraOpening is forwarded only while no session is current.
                    if (ProjectionCameraCapturer.this.currentSession != null) {
                        YLog.w(ProjectionCameraCapturer.TAG, "onCameraOpening while session was open.");
                    } else {
                        ProjectionCameraCapturer.this.eventsHandler.onCameraOpening(ProjectionCameraCapturer.this.cameraName);
                    }
                }
            }

            public void onCameraError(IProjectionSession session, String error) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    if (session != ProjectionCameraCapturer.this.currentSession) {
                        YLog.w(ProjectionCameraCapturer.TAG, "onCameraError from another session: " + error);
                    } else {
                        ProjectionCameraCapturer.this.eventsHandler.onCameraError(error);
                        // Runs on the camera thread while the lock is held; the monitor is
                        // reentrant, and no open is pending by now, so stopCapture does not wait.
                        ProjectionCameraCapturer.this.stopCapture();
                    }
                }
            }

            public void onCameraDisconnected(IProjectionSession session) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                ProjectionCameraCapturer.this.uiThreadHandler.removeCallbacks(ProjectionCameraCapturer.this.openCameraTimeoutRunnable);
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    if (session != ProjectionCameraCapturer.this.currentSession) {
                        YLog.w(ProjectionCameraCapturer.TAG, "onCameraDisconnected from another session.");
                    } else {
                        ProjectionCameraCapturer.this.eventsHandler.onCameraDisconnected();
                        ProjectionCameraCapturer.this.stopCapture();
                    }
                }
            }

            public void onCameraClosed(IProjectionSession session) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    // Any close, even from a stale session, ends the opening state and wakes
                    // waiters. The close is reported only when it is the current session or no
                    // session is current.
                    ProjectionCameraCapturer.this.sessionOpening = false;
                    ProjectionCameraCapturer.this.stateLock.notifyAll();
                    if (session == ProjectionCameraCapturer.this.currentSession || ProjectionCameraCapturer.this.currentSession == null) {
                        ProjectionCameraCapturer.this.eventsHandler.onCameraClosed();
                    } else {
                        YLog.d(ProjectionCameraCapturer.TAG, "onCameraClosed from another session.");
                    }
                }
            }

            public void onFrameCaptured(IProjectionSession session, VideoFrame frame) {
                ProjectionCameraCapturer.this.checkIsOnCameraThread();
                synchronized (ProjectionCameraCapturer.this.stateLock) {
                    // Frames from another session are logged and dropped.
                    if (session != ProjectionCameraCapturer.this.currentSession) {
                        YLog.w(ProjectionCameraCapturer.TAG, "onFrameCaptured from another session.");
                        return;
                    }
                    if (!ProjectionCameraCapturer.this.firstFrameObserved) {
                        ProjectionCameraCapturer.this.eventsHandler.onFirstFrameAvailable();
                        ProjectionCameraCapturer.this.firstFrameObserved = true;
                    }
                    // Statistics are rebuilt if they are missing, so addFrame always has an object
                    // to count on.
                    if (ProjectionCameraCapturer.this.cameraStatistics == null) {
                        ProjectionCameraCapturer.this.cameraStatistics = new ProjectionVideoCapture.ProjectionStatistics(ProjectionCameraCapturer.this.surfaceHelper, ProjectionCameraCapturer.this.eventsHandler, ("-cameraId-" + ProjectionCameraCapturer.this.cameraName));
                    }
                    ProjectionCameraCapturer.this.cameraStatistics.addFrame();
                    ProjectionCameraCapturer.this.capturerObserver.onFrameCaptured(frame);
                }
            }
        };

        this.openCameraTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                ProjectionCameraCapturer.this.eventsHandler.onCameraError("Camera failed to start within timeout.");
            }
        };
        this.stateLock = new Object();
        // When no handler is given, errors, including the open timeout, still clear
        // sessionOpening, so stopCapture cannot wait forever.
        this.eventsHandler = handler == null ? new ProjectionVideoCapture.CameraEventsHandler() {
            public void onCameraError(String error) {
                cameraThreadHandler.post(() -> ProjectionCameraCapturer.this.closeProjectionCameraSessionOpeningState());
            }

            public void onCameraDisconnected() {
            }

            public void onCameraFreezed(String error) {
            }

            public void onCameraOpening(String cameraName) {
            }

            public void onFirstFrameAvailable() {
            }

            public void onCameraClosed() {
            }
        } : handler;
        this.cameraName = id;
        uiThreadHandler = new Handler(Looper.getMainLooper());
        cameraManager = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
        //获取设备信息
        YLog.d(TAG, "[construct] cameraName:" + id);
        List<ProjectionDevice> devices = enumerator.getCameraDevices();
        // As ProjectionCameraEnumerator.getCameraDevices is shown, it returns one entry, so this
        // throw needs an enumerator that returns an empty list.
        if (devices.size() == 0) {
            throw new RuntimeException("No cameras attached.");
        } else {
            if (this.cameraName != null) {
                boolean find = false;
                for (ProjectionDevice device : devices) {
                    if (this.cameraName.equals(device.cameraId)) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    YLog.e(TAG, "Camera name " + this.cameraName + " does not match any known camera device.");
                }
            }
            return;
        }
    }

    public void initialize(ISurfaceHelper surfaceHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.applicationContext = applicationContext;
        this.capturerObserver = capturerObserver;
        this.surfaceHelper = surfaceHelper;
        // A null surfaceHelper leaves no camera thread, and startCapture, retries and the thread
        // checks all depend on one.
        this.cameraThreadHandler = surfaceHelper == null ? null : surfaceHelper.getHandler();
    }

    /**
     * Needs initialize first, else it throws. It returns false without change when a session is
     * opening or open, and true once creation is queued.
     */
    public boolean startCapture(int width, int height, final int framerate) {
        YLog.d(TAG, "startCapture: " + width + "x" + height + "@" + framerate);
        if (this.applicationContext == null) {
            throw new RuntimeException("CameraCapturer must be initialized before calling startCapture.");
        }
        synchronized (this.stateLock) {
            if (this.sessionOpening || this.currentSession != null) {
                YLog.w(TAG, "Session already open");
                return false;
            }
            this.width = width;
            this.height = height;
            this.framerate = framerate;
            this.sessionOpening = true;
            this.openAttemptsRemaining = 3; //3次机会
            // No delay on the first attempt; the timeout therefore runs 60000 ms from now.
            this.createSessionInternal(0);
            return true;
        }
    }


    // 相机会话创建的入口
    private void createSessionInternal(int delay) {
        // The timeout counts from the delayed start, for example 500 + 60000 = 60500 ms for a
        // retry.
        this.uiThreadHandler.postDelayed(this.openCameraTimeoutRunnable, (long) (delay + 60000));
        YLog.i(TAG, "current capture camera id:" + this.cameraName);
        this.cameraThreadHandler.postDelayed(new Runnable() {
            public void run() {
                ProjectionCameraCapturer.this.createCameraSession(createSessionCallback,
                        cameraSessionEventsHandler,
                        applicationContext,
                        surfaceHelper,
                        cameraName,
                        width,
                        height,
                        framerate);
            }
        }, (long) delay);
    }

    /**
     * Ends the opening state and wakes waiters without touching currentSession; the default events
     * handler calls it on errors.
     */
    public synchronized void closeProjectionCameraSessionOpeningState() {
        synchronized (this.stateLock) {
            this.sessionOpening = false;
            this.stateLock.notifyAll();
        }
    }

    /**
     * Blocks the caller while an open is pending. If interrupted, it restores the interrupt flag
     * and returns without stopping anything.
     */
    public void stopCapture() {
        YLog.d(TAG, "Stop capture");
        synchronized (this.stateLock) {
            while (this.sessionOpening) {
                YLog.d(ProjectionCameraCapturer.TAG, "Stop capture: Waiting for session to open");
                try {
                    this.stateLock.wait();
                } catch (InterruptedException e) {
                    YLog.w(ProjectionCameraCapturer.TAG, "Stop capture interrupted while waiting for the session to open.");
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            //变成null 对应状态机的Idle状态
            if (this.currentSession != null) {
                YLog.d(ProjectionCameraCapturer.TAG, "Stop capture: Nulling session");
                this.cameraStatistics.release();
                this.cameraStatistics = null;
                // Kept in a local because currentSession is nulled before the posted stop runs on
                // the camera thread.
                ProjectionCameraSession oldSession = this.currentSession;/*post到handle里面执行*/
                this.cameraThreadHandler.post(new Runnable() {
                    public void run() {
                        oldSession.stop();
                    }
                });
                this.currentSession = null;
                // The observer is told at once, before the session's stop has actually run.
                this.capturerObserver.onCapturerStopped();
            } else {
                YLog.d(ProjectionCameraCapturer.TAG, "Stop capture: No session open");
            }
        }
        YLog.d(ProjectionCameraCapturer.TAG, "Stop capture done");
    }


    public void changeCaptureFormat(int width, int height, int framerate) {
        YLog.d(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        // Holding the lock across both calls keeps another start from getting in between; the
        // boolean from startCapture is dropped.
        synchronized (this.stateLock) {
            this.stopCapture();
            this.startCapture(width, height, framerate);
        }
    }

    public void dispose() {
        YLog.d(TAG, "dispose");
        this.stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public void switchCamera(ProjectionVideoCapture.CameraSwitchHandler switchEventsHandler) {
        YLog.d(TAG, "switchCamera");
    }


    public void printStackTrace() {
        Thread cameraThread = null;
        // Dumps the camera thread's current stack to the debug log; does nothing before initialize
        // sets a handler.
        cameraThread = this.cameraThreadHandler != null ? this.cameraThreadHandler.getLooper().getThread() : null;
        if (cameraThread != null) {
            StackTraceElement[] cameraStackTraces = cameraThread.getStackTrace();
            if (cameraStackTraces.length > 0) {
                YLog.d(TAG, "CameraCapturer stack trace:");
                StackTraceElement[] traces = cameraStackTraces;
                int length = cameraStackTraces.length;
                for (int index = 0; index < length; ++index) {
                    StackTraceElement stackTrace = traces[index];
                    YLog.d(TAG, stackTrace.toString());
                }
            }
        }
    }

    /**
     * Every session callback calls this first and throws on any other thread; initialize must have
     * set the handler.
     */
    private void checkIsOnCameraThread() {
        if (Thread.currentThread() != this.cameraThreadHandler.getLooper().getThread()) {
            YLog.e(TAG, "Check is on camera thread failed.");
            throw new RuntimeException("Not on camera thread.");
        }
    }

    protected String getCameraName() {
        synchronized (this.stateLock) {
            return this.cameraName;
        }
    }

    /**
     * For example, 30 fps gives 1,000,000,000 / 30 = 33,333,333 ns; zero or a negative rate gives
     * Long.MAX_VALUE. Only a changed period resets nextFrameTimeNs to now.
     */
    private void ylSetFramerate(int newFramerate) {
        long oldMinRenderPeriodNs = this.minRenderPeriodNs;
        if (newFramerate <= 0) {
            this.minRenderPeriodNs = Long.MAX_VALUE;
        } else {
            this.minRenderPeriodNs = TimeUnit.SECONDS.toNanos(1L) / (long) newFramerate;
        }
        if (this.minRenderPeriodNs != oldMinRenderPeriodNs) {
            //帧间隔变化时, 重新记录下一帧的时间
            this.nextFrameTimeNs = System.nanoTime();
        }
    }


    /**
     * Forwards to the most recently built session and does nothing before the first
     * createCameraSession.
     */
    public void setFrameRate(int newFramerate) {
        if (mProjectionCameraSession != null) {
            mProjectionCameraSession.ylSetFramerate(newFramerate);
        }
    }
}
