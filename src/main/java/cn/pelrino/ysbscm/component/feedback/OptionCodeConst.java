package cn.pelrino.ysbscm.component.feedback;

/**
 * 反馈模块枚举类
 */
public class OptionCodeConst {

	/**
	 *307	-	催发货
	 */
	public final static String OC_EXPEDITING_SHIPMENT = "307";
}
