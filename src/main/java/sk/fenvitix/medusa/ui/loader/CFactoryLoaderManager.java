package sk.fenvitix.medusa.ui.loader;

/**
 * loader factory
 */
public class CFactoryLoaderManager
{
}
