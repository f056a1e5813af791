package app.context;

import app.log.Logger;

/**
 * Logger of one face instance: every line is tagged with the instance's render target, so the
 * lines of the interactive face, a headless preview and the editor can be told apart.
 */
public class InstanceLogger {
    public final String prefix;

    public InstanceLogger(String instanceName) {
        this.prefix = "[" + instanceName + "] ";
    }

    public void debug(String module, String msg) {
        Logger.debug(module, prefix + msg);
    }

    public void info(String module, String msg) {
        Logger.info(module, prefix + msg);
    }

    public void warning(String module, String msg) {
        Logger.warn(module, prefix + msg);
    }

    public void error(String module, String msg, Throwable throwable) {
        Logger.errorWithThrowable(module, prefix + msg, throwable);
    }
}
