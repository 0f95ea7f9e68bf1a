// Stand-in for the PRDownloader core (Core) and its executor supplier (DefaultExecutorSupplier).
package com.downloader.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Core private constructor() {
    @JvmField val executorSupplier = DefaultExecutorSupplier()

    companion object {
        private val core = Core()

        @JvmStatic
        fun getInstance() = core
    }
}

class DefaultExecutorSupplier {
    /** Runs the downloads. */
    @JvmField val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(3)
}
