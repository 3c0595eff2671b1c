package co.meldelia.presentation.login.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
abstract class LoginModule
