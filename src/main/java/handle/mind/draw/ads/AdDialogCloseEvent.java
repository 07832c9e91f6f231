package handle.mind.draw.ads;

/**
 * 广告弹窗已经消失的事件
 */
public class AdDialogCloseEvent {
}
