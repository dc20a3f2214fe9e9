package admob.adapter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 后台 Handler 管理类（单例模式）
 * <p>
 * 提供三个独立的 Handler：
 * <ul>
 *   <li><b>IoHandler</b>：IO 任务，独立线程</li>
 *   <li><b>ControllerHandler</b>：控制任务，与 IO 任务隔离的独立线程</li>
 *   <li><b>MainHandler</b>：用于主线程回调，绑定到主线程 Looper</li>
 * </ul>
 * </p>
 *
 */
public class BackgroundHandlers {

    /**
     * 使用静态内部类实现单例模式
     *
     */
    public abstract static class SingletonHolder {
        /**
         * Built the first time getInstance runs, through class-holder initialization, which the
         * JVM makes thread-safe without locks.
         */
        public static final BackgroundHandlers instance = new BackgroundHandlers();

        public static BackgroundHandlers get() {
            return instance;
        }
    }

    /**
     * 获取单例实例
     *
     * @return BackgroundHandlers 实例
     */
    public static BackgroundHandlers getInstance() {
        return SingletonHolder.get();
    }

    // ==================== Handler 成员变量 ====================

    /** IO 任务 Handler，运行在独立的 IO 线程 */
    public final Handler ioHandler;

    /** 主线程 Handler，用于主线程回调 */
    public final Handler mainHandler;
    
    /** 控制任务 Handler，运行在独立的 Controller 线程 */
    public final Handler controllerHandler;

    // ==================== 公共方法 ====================

    /**
     * 获取 IO 任务 Handler
     *
     * @return IO 任务 Handler 实例
     */
    public Handler getIoHandler() {
        return ioHandler;
    }

    /**
     * 获取主线程 Handler
     *
     * @return 主线程 Handler 实例
     */
    public Handler getMainHandler() {
        return mainHandler;
    }
    
    // ==================== 构造方法 ====================

    /**
     * 构造函数，同时初始化三个独立的 Handler
     * <p>
     * IO 和 Controller Handler 分别创建独立的 Thread，
     * MainHandler 绑定到主线程 Looper。
     * </p>
     */
    public BackgroundHandlers() {
        // 创建 IO 线程专用的 Handler
        HandlerThread ioThread = new HandlerThread("io.github.example.oxsdk");
        // The thread must be started before getLooper, or there is no Looper to bind the Handler
        // to.
        ioThread.start();
        ioHandler = new Handler(ioThread.getLooper());

        // 创建主线程 Handler
        mainHandler = new Handler(Looper.getMainLooper());
  
        // 创建 Controller 线程专用的 Handler，与 IO Handler 隔离
        HandlerThread controllerThread = new HandlerThread("io.github.example.oxsdk.controller");
        controllerThread.start();
        // These HandlerThreads are never quit, so both background threads live as long as the
        // process.
        controllerHandler = new Handler(controllerThread.getLooper());
    }
}
