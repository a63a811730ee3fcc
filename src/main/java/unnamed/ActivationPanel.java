/*
 * Runs the licence activation dialog, which shows one activation page at a time inside a
 * fixed-size stack. initialize builds the header buttons and every page, then wires each page's
 * actions to showPanel, close or refreshActivation, and picks the first page to show. showPanel
 * changes the title, the visible header buttons and the header widget to match the page, and
 * remembers the page that was on screen so the back button can return to it. Licence state comes
 * from the shared activation manager, and pages read it when their actions fire. refreshActivation
 * hands an ActivationRefreshCallback to that manager.
 */
package unnamed;

import com.drarovan.base.platform.Platform;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.theme.Theme;

import java.io.IOException;

public class ActivationPanel extends DialogPanel implements Cancelable {

   static  {
      TEXT_STYLE = TextSizes.standard();
      ICON_STYLE = IconSizes.BUTTON;
   }

   /**
    * Passes resetTrial as true, so initialize refreshes the activation when the manager can run
    * offline and shows the welcome page otherwise.
    */
   public static ActivationPanel create() {
      return newInstance(false, true);
   }

   /**
    * initialize has to run before finishCreation; the assertion then checks that the panel reports
    * itself as created.
    */
   public static ActivationPanel newInstance(boolean newTrial, boolean resetTrial) {
      ActivationPanel panel = new ActivationPanel();
      panel.initialize(newTrial, resetTrial);
      panel.finishCreation();
      assert Assertions.isValid(panel.isCreated());
      return panel;
   }

   public static final SizeSpec TEXT_STYLE;
   public static final SizeSpec ICON_STYLE;
   /**
    * The page actions query this when they fire, not when they are wired, so later changes to the
    * licence state decide which page they open.
    */
   ActivationManager activation;
   final StackContainer rootLayout = StackContainer.create();
   private final AccountPage primaryButton = AccountPage.create();
   TrialPage trialButton;
   private final ExpiredPage tabBar = ExpiredPage.create();
   WelcomePage backPanel;
   ActivePage buyPanel;
   private LoginPage loginPanel;
   Widget refreshPanel;
   private StackContainer stackHolder = StackContainer.create();
   private SvgIcon svgIcon;
   private IconButton refreshButton;
   private IconButton exitButton;
   private IconButton foldButton;
   /**
    * The page the back button returns to. It is null while the welcome page is showing.
    */
   private ActivationPage lastPanel;

   protected ActivationPanel() {
   }

   /**
    * The header buttons are created before the first showPanel call, because showPanel sets their
    * visibility. activation is also set before refreshActivation can be reached.
    */
   protected final void initialize(boolean newTrial, boolean resetTrial) {
      super.initPanel();
      setupHeader();
      getColors();
      this.setBackground((Background)this.getBackground());
      this.activation = AppContext.getInstance().getActivationManager();
      this.activationService = this.activation.getService();
      this.svgIcon = SvgIcon.load("drarovan.svg");
      this.svgIcon.setWidth(LogoSizes.width());
      this.svgIcon.setFocusPayload((FocusPayload)this.getIconStyle());
      // Back calls onFoldBack, refresh calls onBack (a refresh without a new trial), and logout
      // calls onRefresh (back to the welcome page).
      this.foldButton = createBackButton(this::onFoldBack);
      this.refreshButton = createRefreshButton(this::onBack);
      this.exitButton = createExitButton(this::onRefresh);
      this.backPanel = WelcomePage.create(newTrial);
      this.backPanel.setHorizontalAlignment(0.5F);
      // The lambda reads loginPanel when it runs, so the login page can be created further down as
      // long as no action fires before initialize finishes.
      this.backPanel.setLoginAction((event) -> {
         this.showPanel(this.loginPanel);
      });
      this.backPanel.setAccountAction((event) -> {
         this.showPanel(this.primaryButton);
      });
      this.backPanel.setQuitAction((event) -> {
         // Quit closes with code 1, the same code cancel() uses. The pages' own close actions pass
         // 0.
         this.close(1);
      });
      this.backPanel.setContinueAction((focusContext) -> {
         this.showActivePanel();
      });
      this.backPanel.setRegisterAction((event) -> {
         try {
            Platform.openUrl("https://www.vendor.example/account-register?utm_source=app");
         } catch (IOException e) {
            ;
         }
      });
      this.primaryButton.setBackAction((focus) -> {
         this.showPanel(this.backPanel);
      });
      this.primaryButton.setDoneAction((event) -> {
         this.showDefaultPanel();
      });
      this.primaryButton.setHorizontalAlignment(0.5F);
      this.trialButton = TrialPage.create(newTrial);
      this.trialButton.setHorizontalAlignment(0.5F);
      this.trialButton.setLoginAction((event) -> {
         this.showPanel(this.loginPanel);
      });
      this.trialButton.setCloseAction((event) -> {
         this.close(0);
      });
      this.trialButton.setBuyAction((event) -> {
         FocusContext.urlOpener().open(this.trialButton, "https://www.vendor.example/buy/?utm_source=app");
      });
      this.trialButton.setRefreshAction((event) -> {
         this.onBack();
      });
      this.trialButton.setActivatedAction((event) -> {
         this.showPanel(this.buyPanel);
      });
      this.trialButton.setExpiredAction((event) -> {
         this.showPanel(this.tabBar);
      });
      this.trialButton.setContinueAction((event) -> {
         // If the licence is both expired and activated, the dialog closes; in every other case
         // the welcome page comes back.
         if(this.activation.isExpired() && this.activation.isActivated()) {
            this.close(0);
         } else {
            this.showPanel(this.backPanel);
         }

      });
      this.tabBar.setCloseAction((event) -> {
         this.close(0);
      });
      this.tabBar.setHorizontalAlignment(0.5F);
      this.buyPanel = ActivePage.create(newTrial);
      this.buyPanel.setHorizontalAlignment(0.5F);
      this.buyPanel.setCloseAction((event) -> {
         this.close(0);
      });
      this.buyPanel.setRefreshAction((event) -> {
         this.onBack();
      });
      this.buyPanel.setDeactivatedAction((event) -> {
         this.showPanel(this.trialButton);
      });
      this.buyPanel.setBuyAction((event) -> {
         FocusContext.urlOpener().open(this.buyPanel, "https://www.vendor.example/buy/?utm_source=app");
      });
      this.buyPanel.setLoginAction((e) -> {
         this.showPanel(this.loginPanel);
      });
      this.loginPanel = LoginPage.create();
      this.loginPanel.setHorizontalAlignment(0.5F);
      this.loginPanel.setCloseAction((focusContext) -> {
         this.close(0);
      });
      this.refreshPanel = this.buildRefreshPanel();
      this.refreshPanel.setHorizontalAlignment(0.5F);
      // When resetTrial is true and the manager can run offline, the callback chooses the first
      // page after a refresh. Otherwise the welcome page is shown directly.
      if(resetTrial && this.activation.canRunOffline()) {
         this.refreshActivation(newTrial);
      } else {
         this.showPanel(this.backPanel);
      }

      this.rootLayout.setWidth(PanelSizes.content());
      this.rootLayout.setHeight(PanelSizes.content());
      this.rootLayout.setHorizontalAlignment(0.5F);
      this.rootLayout.setVerticalAlignment(0.5F);
      // Width and height are not animated because the stack has a fixed content size. Only the 360
      // ms fade-in and slide-out play.
      AnimatedContainer wrapper = AnimatedContainer.wrap(this.rootLayout, 0);
      wrapper.setAnimateWidth(false);
      wrapper.setAnimateHeight(false);
      wrapper.setHorizontalAlignment(0.5F);
      wrapper.setVerticalAlignment(0.5F);
      wrapper.setShowAnimation(new FadeInAnimation(360L));
      wrapper.setHideAnimation(new SlideOutAnimation(360L));
      this.setContent(wrapper);
      this.setResizable(false);
   }

   @Override
   public void dispose() {
      super.dispose();
      // The refresh panel is built in initialize but is not part of the page stack, so it is
      // disposed here explicitly. The null check covers a panel disposed before initialize set it.
      if(this.refreshPanel != null) {
         this.refreshPanel.dispose();
      }

   }

   /**
    * Defers the action to the application's async executor and drops it if the dialog has been
    * disposed by the time it runs.
    */
   private void runAsync(Runnable action) {
      AppContext.getInstance().asyncExec(() -> {
         if(!this.isDisposed()) {
            action.run();
         }

      });
   }

   public void onRefresh() {
      this.showPanel(this.backPanel);
   }

   public void onBack() {
      this.refreshActivation(false);
   }

   /**
    * Records whether the licence was active before the refresh, so the callback can compare it
    * with the state afterwards.
    */
   public void refreshActivation(boolean newTrial) {
      boolean activeBefore = this.activation.isActive();
      this.activation.refreshWithListener(new ActivationRefreshCallback(this, newTrial, activeBefore));
   }

   @Override
   public void populateHeader(LinearLayout layout) {
      layout.add(this.svgIcon);
      layout.add(this.foldButton);
      layout.add(this.refreshButton);
      layout.add(this.exitButton);
      layout.add(this.stackHolder);
   }

   /**
    * Builds a vertical column with 27 px spacing holding a blinking warning icon above the
    * translated refresh message. It is wrapped so that its size animates and it fades in and out
    * over 350 ms.
    */
   private Widget buildRefreshPanel() {
      String alertText = FocusContext.translate("activation.refresh_activation.message");
      LinearLayout layout = LinearLayout.createVerticalWithSpacing(27);
      layout.setHorizontalAlignment(0.5F);
      layout.setVerticalAlignment(0.5F);
      layout.setChildAlignment(0.5F);
      WarningIcon alert = WarningIcon.create();
      alert.setWidth(IconSizes.ALERT);
      alert.setHeight(IconSizes.ALERT);
      layout.add(alert);
      alert.setBlinking(true);
      TrackNotificationWidget alertLabel = TrackNotificationWidget.create(alertText);
      alertLabel.setFont((Font)this.getFonts().get("Alert Regular"));
      layout.add(alertLabel);
      AnimatedContainer wrapper = AnimatedContainer.wrap(layout, 30);
      wrapper.setAnimateWidth(true);
      wrapper.setAnimateHeight(true);
      wrapper.setShowAnimation(new FadeInAnimation(350L));
      wrapper.setHideAnimation(new FadeOutAnimation(350L));
      wrapper.setHorizontalAlignment(0.5F);
      wrapper.setVerticalAlignment(0.5F);
      return wrapper;
   }

   @Override
   public boolean hasCloseButton() {
      return false;
   }

   @Override
   protected boolean isDraggable() {
      return false;
   }

   @Override
   public FocusPayload getFocusPayload() {
      return this.getColors().focus();
   }

   @Override
   protected NamedStyle getCloseButtonStyle() {
      return this.getTheme().getStyles().get("Icon button");
   }

   @Override
   protected Style getIconStyle() {
      return this.getColors().foreground();
   }

   @Override
   protected Style getTitleStyle() {
      return this.getColors().foreground();
   }

   /**
    * The expired-and-activated case is tested first, so it shows the expired page even when the
    * licence also counts as active. The fallback here is the trial page.
    */
   private void showActivePanel() {
      if(this.activation.isExpired() && this.activation.isActivated()) {
         this.showPanel(this.tabBar);
      } else if(this.activation.isActive()) {
         this.showPanel(this.buyPanel);
      } else {
         this.showPanel(this.trialButton);
      }

   }

   /**
    * Uses the same order as showActivePanel, but falls back to the welcome page instead of the
    * trial page.
    */
   private void showDefaultPanel() {
      if(this.activation.isExpired() && this.activation.isActivated()) {
         this.showPanel(this.tabBar);
      } else if(this.activation.isActive()) {
         this.showPanel(this.buyPanel);
      } else {
         this.showPanel(this.backPanel);
      }

   }

   @Override
   public void cancel() {
      this.close(1);
   }

   private void showPanel(ActivationPage panel) {
      this.setTitle(panel.getTitle());
      this.foldButton.setVisible(panel.showsBackButton());
      this.refreshButton.setVisible(panel.showsRefreshButton());
      this.exitButton.setVisible(panel.showsLogoutButton());
      this.svgIcon.setVisible(panel.showsLogo());
      Widget centerWidget = panel.getHeaderWidget();
      this.stackHolder.show(centerWidget);
      // Must run before rootLayout.show, because getCurrent still returns the outgoing page here.
      // Going from the trial page to the login page stores the trial page; with no page current
      // yet, the welcome page becomes the target.
      if(panel != this.backPanel) {
         Widget lastCenter = this.rootLayout.getCurrent();
         if(lastCenter instanceof ActivationPage) {
            this.lastPanel = (ActivationPage)lastCenter;
         } else if(this.lastPanel == null) {
            this.lastPanel = this.backPanel;
         }
      } else {
         // Showing the welcome page clears the back target, since nothing lies behind it.
         this.lastPanel = null;
      }

      this.rootLayout.show(panel);
      panel.onShown();
   }

   public void onFoldBack() {
      // A missing back target fails the assertion, and when assertions are off it is simply
      // ignored.
      assert Assertions.isTrue(this.lastPanel != null);
      if(this.lastPanel != null) {
         this.showPanel(this.lastPanel);
      }

   }

   public static IconButton createBackButton(Runnable action) {
      return createIconButton(action, "fold_arrow_left_big.svg", "activation.back.tooltip");
   }

   public static IconButton createRefreshButton(Runnable action) {
      return createIconButton(action, "refresh.svg", "activation.refresh_button.tooltip");
   }

   public static IconButton createExitButton(Runnable action) {
      return createIconButton(action, "exit.svg", "activation.logout.tooltip");
   }

   /**
    * Every button starts hidden; showPanel makes it visible only on the pages that ask for it.
    */
   private static IconButton createIconButton(Runnable action, String svgId, String toolTipId) {
      Theme theme = AppContext.getInstance().getTheme();
      IconButton button = IconButton.create();
      button.setStyle((ButtonStyle)theme.getStyles().get("Icon button"));
      button.setFocusPayload((FocusPayload)theme.getColors().foreground());
      button.setAction(action);
      button.setWidth(ICON_STYLE);
      button.setHeight(ICON_STYLE);
      button.setIcon(svgId);
      button.setTooltip(FocusContext.translate(toolTipId));
      button.setVisible(false);
      return button;
   }

   @Override
   public Fill getBackground() {
      return AppContext.getInstance().getTheme().getFills().background();
   }

   // The licence server's client, the serial number to activate and whether a request to the server runs.
   ActivationService activationService;
   final SimpleTextField serialInput = SimpleTextField.create("");
   final String idleState = "idle";
   final String busyState = "busy";
   /**
    * Starts as idleState. Both request methods switch it to busyState before starting their
    * thread.
    */
   final LightValue progressState = new LightValue(idleState);

   /** Asks the licence server for a trial on a thread of its own. */
   void startTrialCheck() {
      this.progressState.setValue(this.busyState);
      new TrialCheckThread(this, "Trial check").start();
   }

   /** Sends the serial number to the licence server on a thread of its own. */
   void requestActivation(long delayMs) {
      this.progressState.setValue(this.busyState);
      new ActivationRequestThread(this, "Activation request", delayMs).start();
   }

   void onTrialStarted() {
      // Passes true so the refresh is treated as a new trial, unlike onActivated.
      this.refreshActivation(true);
   }

   void onActivated() {
      this.refreshActivation(false);
   }

   void onActivationFailed() {
      this.onRefresh();
   }

}
