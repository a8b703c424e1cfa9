package app.utils

import androidx.lifecycle.MutableLiveData

/** LiveData for one-off events; callers post null to clear an event once it is handled. */
class EventLiveData<T> : MutableLiveData<T>()
