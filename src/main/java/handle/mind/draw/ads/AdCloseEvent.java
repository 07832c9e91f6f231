package handle.mind.draw.ads;

/**
 * 广告结束的事件
 */
public class AdCloseEvent {
}
