/*
 * Adapter for dialog choices: onSelect passes the chosen index unchanged to the subclass's
 * onUnbind.
 */
package unnamed;

/**
 * 解绑/删除确认回调
 */
public abstract class UnbindListener {

    public abstract void onUnbind(int which);

    /**
     * 对话框选择后调用
     */
    public void onSelect(int which) {
        onUnbind(which);
    }
}
