package com.zenbevio.lifecycle;

/*
 *  Terminates the process when run.
 */

final class ExitTask implements Runnable {

    @Override
    public void run() {
        // Status zero reports normal termination; the call never returns to its caller.
        System.exit(0);
    }

}
