/*
 * Handles the results of resetting a course, as an RxJava Consumer bound to a view model and a
 * course id. With id 0 it asks the view model's courses service to clear that course's progress
 * and then its cache. With id 1 it posts a ProgressCleared event and removes the course from the
 * UI state's course list. It then publishes the new state and shows a snackbar with a resolved
 * string.
 */
package com.solvotro.breakthrough.logic.profile;

import app.model.auth.BooleanResponse;
import app.di.interceptor.ResultEvent;
import app.course.adapter.ViewEffect;
import app.ui.state.CoursesUiState;


import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ResetCourseInfoAction implements Consumer {
    // Selects which of the two callbacks this instance runs.
    public final int id;
    /**
     * Cast to ResetCourseInfoViewModel on each use; courseId is cast to String for the service and
     * the event, and matched against each course Pair's first element.
     */
    public final Object viewModel;
    public final Object courseId;

    public ResetCourseInfoAction(int id, Object viewModel, Object courseId) {
        this.id = id;
        this.viewModel = viewModel;
        this.courseId = courseId;
    }

    @Override
    public final void accept(Object response) {
        if (this.id != 0) {
            if (this.id == 1) {
                BooleanResponse booleanResponse = (BooleanResponse) response;
                ((ResetCourseInfoViewModel) this.viewModel).getCommunicationBusProvider().postResult(new ResultEvent.ProgressCleared(false, (String) this.courseId));
                ResetCourseInfoViewModel resetCourseInfoViewModel = (ResetCourseInfoViewModel) this.viewModel;
                CoursesUiState coursesUiState = resetCourseInfoViewModel.getState();
                Iterable<?> iterable = coursesUiState.getCourses();
                ArrayList arrayList = new ArrayList();
                // Keeps every course except the one that was reset.
                for (Object course : iterable) {
                    // Intrinsics.areEqual is a null-safe equals, so a null first element or course
                    // id compares without throwing.
                    if (!Intrinsics.areEqual(((Pair) course).getFirst(), this.courseId)) {
                        arrayList.add(course);
                    }
                }
                // Only the course list changes; the loading flag and error message are carried
                // over from the old state.
                coursesUiState = coursesUiState.copy(coursesUiState.isLoading(), arrayList, coursesUiState.getErrorMessage());
                // The state is stored and then pushed to the subject, so later reads and current
                // subscribers see the same filtered list.
                resetCourseInfoViewModel.setState(coursesUiState);
                resetCourseInfoViewModel.getStateSubject().onNext(coursesUiState);
                resetCourseInfoViewModel.postAction(new ViewEffect.Snackbar(resetCourseInfoViewModel.getStringProvider().resolve(14)));
                return;
            }
            throw null;
        }
        BooleanResponse booleanResponse2 = (BooleanResponse) response;
        ((ResetCourseInfoViewModel) this.viewModel).getCoursesService().clearCourseProgress((String) this.courseId);
        ((ResetCourseInfoViewModel) this.viewModel).getCoursesService().clearCourseCache((String) this.courseId);
    }
}
