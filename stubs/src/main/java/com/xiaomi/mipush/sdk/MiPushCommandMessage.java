// Stand-in for the Xiaomi push SDK's command result (register, set-alias, ...).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    /**
     * Unlike the SDK's class, there is no getCommandArguments here, so the arguments show only
     * through toString.
     */
    private final List<String> commandArguments;

    MiPushCommandMessage(String command, long resultCode, String... commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = Arrays.asList(commandArguments);
    }

    public String getCommand() {
        return command;
    }

    /** 0 is success. */
    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", arguments=" + commandArguments + "}";
    }
}
