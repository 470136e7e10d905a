package app.di2;

import app.api.LendingApi;
import app.converters.ModelConverter;
import app.lending.data.AccountSource;
import app.log.Logger;
import app.modules.ModuleFactory;

public final class ApiServiceModule implements ModuleFactory {
    /**
     * Returns an AccountSource built by NetworkModule's provideUserService, not a separate API
     * service.
     */
    public static AccountSource provideApiService(LendingApi lendingApi, Logger logger) {
        return ModelConverter.convert(NetworkModule.INSTANCE.provideUserService(lendingApi, logger));
    }
}
