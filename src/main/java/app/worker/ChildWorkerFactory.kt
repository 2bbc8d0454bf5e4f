package app.worker

import androidx.work.ListenableWorker
import app.di.WorkerFactory

/** Builds one kind of worker; AppWorkerFactory picks it by the worker's class. */
interface ChildWorkerFactory : WorkerFactory<ListenableWorker>
