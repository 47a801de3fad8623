package cn.pelrino.ysbscm.component.ysbvideomaker.interfaces;

public interface PageType {
    /**
     * Interface fields are implicitly static final, so this is always false.
     */
    boolean isEdit = false;

    /**
     * 是否是编辑状态
     * @return boolean true 编辑状态，false 创建状态
     */
    public boolean isEditState();

}
