/*
 * Sets ReportDialogFragment's navigationStream field from a provider. injectMembers requests one
 * NavigationStream per call and passes it to the static setter, and create() builds the injector.
 */
package co.meldelia.presentation.report;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import co.meldelia.presentation.common.navigation.NavigationStream;

@QualifierMetadata
@DaggerGenerated
public final class ReportDialogFragment_MembersInjector implements MembersInjector<ReportDialogFragment> {
  private final Provider<NavigationStream> navigationStreamProvider;

  public ReportDialogFragment_MembersInjector(Provider<NavigationStream> navigationStreamProvider) {
    this.navigationStreamProvider = navigationStreamProvider;
  }

  public static MembersInjector<ReportDialogFragment> create(Provider<NavigationStream> navigationStreamProvider) {
    return new ReportDialogFragment_MembersInjector(navigationStreamProvider);
  }

  @Override
  public void injectMembers(ReportDialogFragment instance) {
    injectNavigationStream(instance, navigationStreamProvider.get());
  }

  /**
   * Plain field assignment, so navigationStream must remain non-private; calling it again
   * overwrites the previous stream.
   */
  public static void injectNavigationStream(ReportDialogFragment instance, NavigationStream navigationStream) {
    instance.navigationStream = navigationStream;
  }
}
