// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): a running transfer and its listeners.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

public abstract class COSXMLTask {
    protected volatile CosXmlProgressListener cosXmlProgressListener;
    protected volatile CosXmlResultListener cosXmlResultListener;
    protected volatile TransferStateListener transferStateListener;
    protected volatile TransferState taskState = TransferState.WAITING;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        cosXmlProgressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        cosXmlResultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        transferStateListener = listener;
        if (listener != null) listener.onStateChanged(taskState);
    }

    public TransferState getTaskState() {
        return taskState;
    }

    protected void setState(TransferState state) {
        taskState = state;
        TransferStateListener l = transferStateListener;
        if (l != null) l.onStateChanged(state);
    }
}
