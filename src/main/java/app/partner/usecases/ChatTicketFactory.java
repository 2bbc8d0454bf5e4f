package app.partner.usecases;

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository;

public final class ChatTicketFactory implements m0.a.a {
    public final m0.a.a<MultiLocationRepository> roomSource;

    public ChatTicketFactory(m0.a.a<MultiLocationRepository> roomSource) {
        this.roomSource = roomSource;
    }

    /**
     * Returns a new MultiLocationUseCase3 per call over the MultiLocationRepository from
     * roomSource.
     */
    @Override public Object get() {
        return new MultiLocationUseCase3(roomSource.get());
    }
}
