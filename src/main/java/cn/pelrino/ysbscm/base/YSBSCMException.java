/*
 * App exception type over TITException, built either with no message or with a given detail
 * message.
 */
package cn.pelrino.ysbscm.base;

import com.eltetor.exception.TITException;

/**
 * app相关的异常
 */
public class YSBSCMException extends TITException
{
    public YSBSCMException() {}
	
    public YSBSCMException(String detailMessage) {
		super(detailMessage);
	}
}
