package app.push

import com.braze.Braze
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import timber.log.Timber
import android.content.Context

class PushTokenListener(private val context: Context):OnCompleteListener<InstanceIdResult>{

    override  fun onComplete(task: Task<InstanceIdResult>) {
        // When the task failed, its exception goes to Timber.e and no token is passed on.
        if (!task.isSuccessful){
            Timber.e(task.exception)
            return
        }

        // Pass the new token on
        val result
                = task.result!!.token
        Braze.getInstance(context.applicationContext).registeredPushToken = result
    }
}
