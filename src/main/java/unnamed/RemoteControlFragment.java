/*
 * On-screen remote control: each button sends a RemoteAction to the input handler of whichever
 * controller webViewManager supplies, then asks guiManager to refresh. onCreateView binds a new
 * view model and wires the buttons. It also subscribes to the media player's status stream on the
 * main thread and installs key and focus listeners on the root. onDestroy cancels that
 * subscription. webViewManager, mediaPlayerHelper and guiManager must be set before onCreateView
 * and onResume run.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telvovia.stbemu.R;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class RemoteControlFragment extends androidx.fragment.app.Fragment implements FocusableScreen, View.OnKeyListener {
    /**
     * Job from the status-stream subscription. It stays null until onCreateView has subscribed,
     * and onDestroy cancels it.
     */
    public CancellableJob pendingSubscription;
    /**
     * Set in onCreateView; requestFocus and getRootView read it, so both need the view to exist.
     */
    public RemoteControlBinding dataBinding;

    public WebViewManager webViewManager;

    /**
     * Cast to MediaPlayerHelperImpl in onCreateView to reach its status stream, so any other
     * implementation fails with ClassCastException.
     */
    public MediaPlayerHelper mediaPlayerHelper;
    /**
     * Refreshed after every button press, key event and focus gain; onResume casts it to
     * OverlayGuiManager.
     */
    public GuiManager guiManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentHelper.prepare(this);
      // attachToParent is false because the fragment framework adds the returned root to the
      // container itself.
      dataBinding = (RemoteControlBinding) BindingInflater.inflate(inflater, R.layout.fragment_screen_buttons, container, false);
      RemoteControlViewModel viewModel = new RemoteControlViewModel();
      RemoteControlBindingImpl bindingImpl = (RemoteControlBindingImpl) dataBinding;
      // Registers the view model with the binding and stores it. The next three steps make the
      // binding apply it: set dirty bit 1 while synchronized on the binding, notify property id 7,
      // then request a rebind.
      bindingImpl.registerViewModel(viewModel);
      bindingImpl.viewModel = viewModel;
      synchronized (bindingImpl) {
        bindingImpl.dirtyFlags |= 1L;
      }
      bindingImpl.notifyPropertyChanged(7);
      bindingImpl.requestRebind();

      WindowManager windowManager = requireActivity().getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics realMetrics = new DisplayMetrics();
      try {
        // getRealMetrics includes system decorations. Where that method is missing, the fallback
        // reads getWidth and getHeight instead.
        display.getRealMetrics(realMetrics);
      } catch (NoSuchMethodError e) {
        realMetrics.widthPixels = display.getWidth();
        realMetrics.heightPixels = display.getHeight();
      }
      int realHeight = realMetrics.heightPixels;
      int realWidth = realMetrics.widthPixels;

      DisplayMetrics metrics = new DisplayMetrics();

      // getMetrics gives the app-usable area; for example, a real width of 1920 with 1920 usable
      // gives widthDifference 0 and enters the branch below.
      display.getMetrics(metrics);

      int displayHeight = metrics.heightPixels;
      int widthDifference = realWidth - metrics.widthPixels;

      // the size difference is computed but not used
      if (widthDifference <= 0) {
        int heightDifference = realHeight - displayHeight;
      }

      // Each call pairs a view with the action its click sends; btnOk is also the button
      // requestFocus targets.
      setupButton(dataBinding.btnOk, RemoteButton.BTN_OK);
      setupButton(dataBinding.btnLeft, RemoteButton.BTN_LEFT);
      setupButton(dataBinding.btnRight, RemoteButton.BTN_RIGHT);
      setupButton(dataBinding.btnUp, RemoteButton.BTN_UP);
      setupButton(dataBinding.btnDown, RemoteButton.BTN_DOWN);
      setupButton(dataBinding.btnChannelPlus, RemoteButton.BTN_CHANNEL_PLUS);
      setupButton(dataBinding.btnChannelMinus, RemoteButton.BTN_CHANNEL_MINUS);
      setupButton(dataBinding.btnPgUp, RemoteButton.BTN_PG_UP);
      setupButton(dataBinding.btnPgDown, RemoteButton.BTN_PG_DOWN);
      setupButton(dataBinding.btnRed, RemoteButton.BTN_RED);
      setupButton(dataBinding.btnGreen, RemoteButton.BTN_GREEN);
      setupButton(dataBinding.btnYellow, RemoteButton.BTN_YELLOW);
      setupButton(dataBinding.btnBlue, RemoteButton.BTN_BLUE);
      setupButton(dataBinding.btnPlayPause, RemoteButton.BTN_VIDEO_PLAY_PAUSE);
      setupButton(dataBinding.btnBackward, RemoteButton.BTN_VIDEO_REWIND);
      setupButton(dataBinding.btnForward, RemoteButton.BTN_VIDEO_FORWARD);

      setupButton(dataBinding.btnBack, RemoteButton.BTN_BACK);

      setupButton(dataBinding.btnVolumeUp, RemoteButton.BTN_VOLUME_UP);
      setupButton(dataBinding.btnVolumeDown, RemoteButton.BTN_VOLUME_DOWN);

      // btnMenu gets only a click listener, so unlike the other buttons, gaining focus does not
      // refresh guiManager.
      dataBinding.btnMenu.setOnClickListener(v -> dispatchAction(RemoteButton.BTN_MENU));

      MediaPlayerHelperImpl helper = (MediaPlayerHelperImpl) mediaPlayerHelper;
      EventScheduler mainScheduler = MainThreadSchedulers.get();
      // status updates are delivered on the main thread
      EventStream statusUpdates = helper.statusStream.observeOn(mainScheduler);
      // The consumer ignores each status item and returns null, errors go to Rx's missing-error
      // handler, and completion does nothing.
      CancellableJob job = new CancellableJob(res -> {
          return null;
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
      // A NullPointerException passes through unchanged. Any other throwable is checked by
      // throwIfFatal, reported to RxJavaPlugins, then rethrown as the cause of a
      // NullPointerException.
      try {
        statusUpdates.subscribeActual(new ObserverAdapter(job, 1));
      } catch (NullPointerException e) {
        throw e;
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
        npe.initCause(e);
        throw npe;
      }
      // Stored only after a successful subscribe; if subscribing throws, the field stays null and
      // onDestroy skips cancelling.
      pendingSubscription = job;

      View root = dataBinding.root;
      // Key events on the root go to onKey.
      root.setOnKeyListener(this);

      root.setOnFocusChangeListener((v, hasFocus) -> {
        if (hasFocus) {
          guiManager.refresh();
        }
      });

        return root;
    }

    /**
     * The lambdas capture action, so each button keeps its own fixed action; gaining focus
     * refreshes guiManager.
     */
    public void setupButton(View button, RemoteAction action) {
      button.setOnFocusChangeListener((v, hasFocus) -> {
        if (hasFocus) {
          guiManager.refresh();
        }
      });

      button.setOnClickListener(v -> dispatchAction(action));
    }

    public void dispatchAction(RemoteAction action) {
      // acquire may return null. In that case, or when the controller has no input handler, the
      // action is dropped but guiManager still refreshes.
      WebViewController controller = webViewManager.acquire();
      if (controller != null) {
        InputHandler inputHandler = controller.getInputHandler();
        if (inputHandler != null) {
          inputHandler.handle(action);
        }
      }
      guiManager.refresh();
    }

    public final GuiManager getGuiManager() {
        return guiManager;
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Null if onCreateView has not subscribed yet, and then nothing is cancelled.
      if (pendingSubscription != null) {
        // Disposes the status subscription so the stream stops delivering after the fragment is
        // destroyed.
        Cancellable.cancel(pendingSubscription);
      }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes guiManager is an OverlayGuiManager; any other GuiManager throws
        // ClassCastException here.
        OverlayGuiManager overlayGuiManager = (OverlayGuiManager) getGuiManager();
        // the refresh interval never goes below 1000
        if ((overlayGuiManager.refreshIntervalMs = ((SettingsRepositoryImpl) overlayGuiManager.settingsProvider.get()).settings.refreshIntervalMs) < 1000) {
            overlayGuiManager.refreshIntervalMs = 1000;
        }
        getGuiManager().refresh();
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Refreshes on every key event reaching the root, up or down, before the Back check.
        guiManager.refresh();

      // Only the down event of Back is handled, and it maps to BTN_EXIT rather than BTN_BACK.
      // Returning true consumes it, while the matching up event returns false.
      if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        dispatchAction(RemoteButton.BTN_EXIT);
        return true;
      }

      // Other keys are left unconsumed, so the view's default handling still runs.
      return false;
    }

    @Override
    public void requestFocus() {
        // Initial focus goes to the OK button; this needs dataBinding, so it only works after
        // onCreateView.
        dataBinding.btnOk.requestFocus();
    }

    @Override
    public View getRootView() {
        return dataBinding.root;
    }
}
