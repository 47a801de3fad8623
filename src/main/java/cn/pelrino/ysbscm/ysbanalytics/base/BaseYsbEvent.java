package cn.pelrino.ysbscm.ysbanalytics.base;

/**
 * desc   :   数据埋点，事件基类；具体事件继承此类，由IYsbTracker.eventTracker上报
 */
public class BaseYsbEvent {
}
