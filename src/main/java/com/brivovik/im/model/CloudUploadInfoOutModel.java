/*
 * Carries the upload settings the server returns: uploadCloudType picks the cloud service, with
 * uploadToken and domain marked for type 0 and the nested temporary-credential model marked for
 * type 1.
 */
package com.brivovik.im.model;

import com.eltetor.core.BaseModel;

/** 
 * @ClassName: CloudUploadInfoOutModel
 * @Description: 上传凭证返回数据model
 */
public class CloudUploadInfoOutModel extends BaseModel {

	/** 0：阿里云OSS，1：腾迅云COS */
	public int uploadCloudType;
	/** 阿里云使用-token */
	public String uploadToken;
	/** 阿里云使用-上传url domain */
	public String domain;
	/** 区域性 */
	public String region;
	/** 配置 */
	public String bucket;
	public String path;

	/** 腾迅云使用 */
	public TencentCredentialModel tencentCredential;

	/** 腾迅云使用 */
	public static class TencentCredentialModel extends BaseModel {
		public String token;
		public String sessionToken;
		public String secretId;
		public String secretKey;
		public long expiredTime;
		public long startTime;
		public String uploadUniqueFlag;
	}

}
