package com.brivovik.im.net;

import com.eltetor.core.BaseModel;

import java.util.Map;

public class HttpResultModel extends BaseModel {
	
	/**
	 *固定为结果码
	 *
	 *40001      请求成功
	 *40013      平台标识错误
	 *40017      验证码不正确
	 *40019      用户名或密码错误
	 *40021      视频服务器分配失败
	 *50001      Token已超时
	 *50014      Token为空或错误包含非法字符
	 *50027      该用户未在本会议
	 *50043      缺少必须的参数或参数类型错误，或者参数值不合法
	 *40020      缺少业务方参数 
	 *30027      该用户未在该会议
	 *30039      当前呼叫状态不允许执行此操作
	 *50035      h264码率、分辨率、开关控制不在配置的范围
	 */
	public String code;

	/**
	 * Result payload. For the server address request it carries host and port.
	 */
	public Map<String, Object> data;

}
