package unnamed;

public abstract class MainDispatcherHolder {
   public static final MainDispatch mainDispatcher;

   static {
      int version = Versions.value;
      String property = null;
      try {
         property = System.getProperty("kotlinx.coroutines.main.delay");
      } catch (SecurityException e) {
         // property not readable; treated as unset
      }

      MainDispatch dispatcher;
      // DefaultExecutor.INSTANCE is chosen unless the property parses as true, ignoring case.
      // Even then, a null MainDispatcherSource.dispatcher falls back to DefaultExecutor.INSTANCE.
      if (property != null ? !Boolean.parseBoolean(property) : true) {
         dispatcher = DefaultExecutor.INSTANCE;
      } else {
         kotlinx.coroutines.Dispatchers shared = kotlinx.coroutines.Dispatchers.INSTANCE;
         MainDispatcherImpl main = MainDispatcherSource.dispatcher;
         dispatcher = main;
         MainDispatcherImpl immediate = main != null ? main.immediate : null;
         if (dispatcher == null) {
            dispatcher = DefaultExecutor.INSTANCE;
         }
      }

      mainDispatcher = dispatcher;
   }
}
