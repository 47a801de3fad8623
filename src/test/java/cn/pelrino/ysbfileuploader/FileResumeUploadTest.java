/*
 * Runs FileResumeUploadManager's suspend upload against a stub server that can cut a multipart
 * upload off after a set number of parts. The suspend calls are bridged to blocking Java with
 * runBlocking on a single-thread executor. Meanwhile the test thread pumps the main looper until
 * the result arrives or the manager's kept resume records reach the expected count. Before each
 * test, the network config and the cos.endpoint property are both pointed at the stub.
 */
package cn.pelrino.ysbfileuploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.pelrino.ysbfileuploader.api.NetworkConfig;
import cn.pelrino.ysbfileuploader.model.FileUploadParam;
import cn.pelrino.ysbfileuploader.model.MultipleUploadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import stubs.upload.UploadServer;

/**
 * A file uploaded in parts through FileResumeUploadManager, as example/FileUploadExample.kt drives
 * it, is cut off after two parts and then resumed: the second call sends only the missing parts.
 */
@RunWith(RobolectricTestRunner.class)
public class FileResumeUploadTest {
    private UploadServer server;
    private final ExecutorService caller = Executors.newSingleThreadExecutor();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub take any free port; url and cosEndpoint then report the address
        // actually in use.
        server = new UploadServer(0);
        NetworkConfig.INSTANCE.init(server.url(), false);
        System.setProperty("cos.endpoint", server.cosEndpoint());
    }

    @After
    public void stopServer() {
        server.stop();
        // shutdownNow interrupts an upload that is still blocked on the executor thread.
        caller.shutdownNow();
    }

    @Test
    public void interruptedUploadResumesWithTheMissingParts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getCacheDir(), "promotion.mp4");
        // The file is 3 × 1 048 576 + 524 288 = 3 670 016 bytes.
        byte[] content = new byte[3 * 1024 * 1024 + 512 * 1024]; // four 1 MB slices, the last half full
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(content);
        Files.write(file.toPath(), content);
        // The second argument is 72 h in milliseconds: 72 × 60 × 60 × 1000 = 259 200 000.
        FileResumeUploadManager uploadManager = new FileResumeUploadManager(application, 72 * 60 * 60 * 1000L);

        // The server drops the upload once two parts have arrived, so this first call yields null.
        server.interruptAfterParts(2);
        assertNull("the cut-off upload fails", upload(uploadManager, file));
        // The upload id and object key were kept for the file.
        await(() -> resumeInfoCount(uploadManager) == 1);

        // A value of -1 turns the cut-off off for the resumed call.
        server.interruptAfterParts(-1);
        String url = upload(uploadManager, file);

        assertNotNull(url);
        assertArrayEquals(content, server.objectAt(url));
        // Four parts in total means the second call sent only parts 3 and 4, the two the first
        // call never delivered.
        assertEquals("no part was sent twice", 4, server.partsReceived());
        // The kept resume record is removed once the upload completes.
        await(() -> resumeInfoCount(uploadManager) == 0);
    }

    /** The upload parameters as FileUploadExample.createUploadParam builds them, with the app and user token the app adds. */
    private static FileUploadParam uploadParam(File file) {
        FileUploadParam param = new FileUploadParam();
        param.setFilePath(file.getPath());
        param.setCategory("SHORT_VIDEO");
        param.setCloudFileKeepExtension(true);
        // The two sizes are 2 097 152 bytes (2 MB) and 1 048 576 bytes (1 MB). The 1 MB value
        // matches the slice size behind the part count of four.
        param.setMultipleUploadParam(new MultipleUploadInfo(null, null, 2097152L, 1048576L));
        param.setApplication(RuntimeEnvironment.getApplication());
        param.setUserToken("token-of-seller-1001");
        return param;
    }

    private String upload(FileResumeUploadManager uploadManager, File file) throws Exception {
        // The upload runs on the executor so the blocking call does not hold the test thread. The
        // test thread has to keep idling the main looper, or the upload callbacks never run.
        Future<String> result = caller.submit(() -> call(continuation ->
                uploadManager.uploadFileWithResume(uploadParam(file), file.getPath(), null, continuation)));
        await(result::isDone);
        // By this point get returns at once. A failure inside the upload would surface here as an
        // ExecutionException.
        return result.get();
    }

    private static int resumeInfoCount(FileResumeUploadManager uploadManager) throws InterruptedException {
        return FileResumeUploadTest.<Integer>call(uploadManager::getResumeInfoCount);
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> suspendCall)
            throws InterruptedException {
        // runBlocking's block passes its continuation to the suspend function, so the suspend
        // call's value comes back as a plain result. The cast is unchecked because the block's
        // result is typed Object.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> suspendCall.invoke(continuation));
    }

    /** Runs the main looper (where the upload callbacks land) until check holds. */
    private static void await(Callable<Boolean> check) throws Exception {
        // The check runs before each looper run, polling every 50 ms. The loop gives up with an
        // AssertionError after 60 s.
        long end = System.currentTimeMillis() + 60_000;
        while (!check.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
