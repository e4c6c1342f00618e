package app.wallpaper5;

/**
 * Frame for CatalogRepository.loadTranslations. It is re-entered on owner with this object after
 * the label sign bit is set.
 */
public final class StateContinuation extends en.Continuation2 {
    public Object result;
    public int label;
    public final CatalogRepository owner;

    public StateContinuation(CatalogRepository catalogRepository, en.Continuation2 continuation2) {
        super(continuation2);
        this.owner = catalogRepository;
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTranslations(null, null, this);
    }
}
