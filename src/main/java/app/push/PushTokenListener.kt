package app.push

import a.f.a.c.j.c
import a.f.a.c.j.g
import android.content.Context

class PushTokenListener<TResult>(private val context: Context):c<a.f.b.l.a_2>{

    override  fun a(task: g<a.f.b.l.a_2>) {
        // When j() is false, the error from g() goes to s.a.a_2.d.b and no token is passed on.
        if (!task.j()){
            val e = task.g()
            s.a.a_2.d.b(e)
            return
        }

        // Pass the new token on
        val result
                = task.h()!!.a()
        a.c.a_2.h(context.applicationContext).k(result)
    }
}
