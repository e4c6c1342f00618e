/*
 * Handles a four-argument event by turning its offset and two float arguments into an
 * OffsetTransform, applying it to the current creation, and then restarting the selection sync
 * job. When the query state is null, the transform edits only the photo at the scroll state's
 * index through replaceLayer; otherwise applyTransform handles it together with the query. The
 * first argument is not read.
 */
package app.ui4;

import app.wallpaper5.CreationPhoto;
import app.wallpaper5.CreationProject;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class SearchAction implements Function4 {
   public final CreationController repo;
   public final r2.y_2 listState;
   public final h1.y0_2 searchJob;
   public final CoroutineScope scope;
   public final h1.y0_2 query;
   public final h1.e1_2 scrollState;
   public final h1.y0_2 results;

   public SearchAction(h1.y0_2 query, r2.y_2 listState, h1.y0_2 results, h1.e1_2 scrollState, CreationController repo, CoroutineScope scope, h1.y0_2 searchJob) {
      this.query = query;
      this.listState = listState;
      this.results = results;
      this.scrollState = scrollState;
      this.repo = repo;
      this.scope = scope;
      this.searchJob = searchJob;
   }
   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3) {
      d2.b_2 offset = (d2.b_2) o1;
      float horizontalPadding = ((Float) o2);
      float f2 = ((Float) o3);
      String str = (String)query.getValue();
      if (str == null) {
           OffsetTransform offsetTransform = new OffsetTransform(offset, listState, horizontalPadding, f2, 0);
           List photos = ((CreationProject)results.getValue()).photos;
           h1.e1_2 counter = scrollState;
           // When ym.m_2.I gives null for that index, nothing is replaced.
           CreationPhoto creationPhoto = (CreationPhoto) ym.m_2.I(counter.h(), photos);
           if (creationPhoto != null) {
                repo.replaceLayer(counter.h(), (CreationPhoto)offsetTransform.invoke(creationPhoto));
           }
      }
      else {
           OffsetTransform offsetTransform2 = new OffsetTransform(offset, listState, horizontalPadding, f2, 1);
           OnboardingPlanCards.applyTransform(results, query, repo, offsetTransform2);
      }
      // The previous job is cancelled before the new one is stored, so searchJob tracks only the
      // newest job, which xn.e0_2.B launches on the captured scope.
      Job previousJob = (Job) searchJob.getValue();
      if (previousJob != null) {
           previousJob.cancel(null);
      }
      SelectionSyncJob selectionSyncJob = new SelectionSyncJob(repo, null, 1);
      searchJob.setValue(xn.e0_2.B(scope, null, null, selectionSyncJob, 3));
      return Unit.INSTANCE;
   }
}
