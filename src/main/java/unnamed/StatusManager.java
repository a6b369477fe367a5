/*
 * Holds one app-wide status number in a single eagerly built instance; volatile makes a value set
 * on one thread visible to others.
 */
package unnamed;

/**
 * 应用运行状态
 */
public class StatusManager {

    private static final StatusManager instance = new StatusManager();

    private volatile int status;//1: 主页已启动

    public static StatusManager getInstance() {
        return instance;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
