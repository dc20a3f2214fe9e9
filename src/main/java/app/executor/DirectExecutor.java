/*
 * Runs each submitted task synchronously on the calling thread through one shared instance.
 */
package app.executor;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  @Override
  public void execute(Runnable r) {
    r.run();
  }

  private DirectExecutor() {}
}
