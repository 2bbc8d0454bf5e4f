/*
 * One-argument Kotlin function that takes a category id from the categories screen and sends a
 * menu event to the fragment's view model. Kind 0 sends FetchSubItems and kind 1 sends
 * ExpandClick; both return Unit.
 */
package unnamed;

import app.di.factories.profile.MenuEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment;

public final class CategorySelectedHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object fragment;

    @Override
    public final Object invoke(Object selectedId) {
        switch (kind) {
            case 0: {
                // The id arrives boxed, and longValue accepts any Number, so an Integer 7 becomes
                // 7L, while null or a non-Number fails the cast.
                long id = ((Number) selectedId).longValue();
                CategoriesFragment fragment = (CategoriesFragment) this.fragment;
                int index = CategoriesFragment.DEFAULT_POSITION;
                // FetchSubItems gets null as its second argument.
                fragment.getViewModel().setEvent(new MenuEvent.FetchSubItems(id, null));
                return Unit.INSTANCE;
            }
            case 1: {
                long id = ((Number) selectedId).longValue();
                CategoriesFragment fragment = (CategoriesFragment) this.fragment;
                int index = CategoriesFragment.DEFAULT_POSITION;
                fragment.getViewModel().setEvent(new MenuEvent.ExpandClick(id));
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }

    public CategorySelectedHandler(int kind, Object fragment) { super(1); this.kind = kind; this.fragment = fragment; }
}
