package unnamed;

import android.os.AsyncTask;

/** A background task whose steps subclasses make public. */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
